/*
 * Adds nothing to AppBucket beyond its own type name.
 */
package com.valvidex.labs.entities;

public class XposedPermission extends AppBucket {

}
