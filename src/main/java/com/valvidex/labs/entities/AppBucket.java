/*
 * Plain data holder for a named, coded, colored entry with an integer id and a tag flag.
 */
package com.valvidex.labs.entities;

public class AppBucket {
    public String color;

    public String code;
    public String name;
    public int id;
    public boolean tag;
}
