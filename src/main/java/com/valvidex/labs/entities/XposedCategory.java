/*
 * Adds nothing to AppBucket beyond its own type.
 */
package com.valvidex.labs.entities;

public class XposedCategory extends AppBucket {

}
