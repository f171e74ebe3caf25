package org.codehaus.mojo.versions.reporting.model;

import java.io.Serializable;

/**
 * Names one artifact, by groupId and artifactId, whose version a property sets.
 */
public class PropertyAssociation implements Serializable
{
    // fields -----------------------------------------------------------------

    private String artifactId;

    private String groupId;

    // public methods ----------------------------------------------------------

    public String getArtifactId()
    {
        return artifactId;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setArtifactId( String artifactId )
    {
        this.artifactId = artifactId;
    }

    public void setGroupId( String groupId )
    {
        this.groupId = groupId;
    }

}
