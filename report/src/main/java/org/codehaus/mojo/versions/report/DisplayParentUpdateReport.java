package org.codehaus.mojo.versions.report;

import lombok.Getter;
import lombok.Setter;
import org.codehaus.mojo.versions.reporting.model.DependencyInfo;

/**
 * Used to display the information on the maven project's parent update
 */
public class DisplayParentUpdateReport {
    /**
     * The update itself.
     */
    @Getter
    @Setter
    private DependencyInfo update;
}
