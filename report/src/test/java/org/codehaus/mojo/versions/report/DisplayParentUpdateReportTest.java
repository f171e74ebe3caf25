/*
 * Checks that DisplayParentUpdateReport stores the parent entry it is given and hands back that
 * same object with its coordinates and version lists intact.
 */
package org.codehaus.mojo.versions.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;

import org.codehaus.mojo.versions.reporting.model.DependencyInfo;
import org.junit.jupiter.api.Test;

class DisplayParentUpdateReportTest
{
    @Test
    void holdsTheParentUpdate()
    {
        DependencyInfo parent = new DependencyInfo();
        parent.setGroupId( "org.example" );
        parent.setArtifactId( "example-parent" );
        parent.setCurrentVersion( "1.0" );
        parent.addMinor( "1.1" );
        parent.addMajor( "2.0" );

        DisplayParentUpdateReport report = new DisplayParentUpdateReport();
        report.setUpdate( parent );

        DependencyInfo update = report.getUpdate();
        // Identity, not equality: the report keeps a reference, so changes made to parent after
        // setUpdate show through getUpdate.
        assertSame( parent, update );
        assertEquals( "org.example:example-parent:1.0",
                update.getGroupId() + ":" + update.getArtifactId() + ":" + update.getCurrentVersion() );
        // Minors and majors stay in separate lists, each holding only what was added to it.
        assertEquals( Arrays.asList( "1.1" ), update.getMinors() );
        assertEquals( Arrays.asList( "2.0" ), update.getMajors() );
    }
}
