/*
 * Subtype of AppBucket with no members of its own, so it shares all of its fields.
 */
package com.valvidex.labs.entities;

public class AppPermission extends AppBucket {
}
