/*
 * Data for one build, where build_id and version_code are boxed Integers and may be null.
 */
package com.valvidex.labs.entities;

public class Build {
    public Integer build_id;
    public Integer version_code;
    public String changelog;
    public String timestamp;
    public String description;
    public String size;
    public String version_name;
    public Integer[] permission_ids;

    @Override
    public String toString() {
        // Only build id and version code appear, and a null value prints as null through
        // String.format.
        return String.format("buildId [%s] versionCode [%s]", build_id, version_code);
    }
}
