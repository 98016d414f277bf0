/*
 * Subtype of AppBucket that adds no members, so it has exactly the same fields.
 */
package com.valvidex.labs.entities;

public class AppCategory extends AppBucket {
}
