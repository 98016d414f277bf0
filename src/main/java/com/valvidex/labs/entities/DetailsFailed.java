/*
 * Empty class with no members, so only its type carries meaning.
 */
package com.valvidex.labs.entities;

public class DetailsFailed {
}
