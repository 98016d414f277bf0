/*
 * Empty class whose type alone carries meaning.
 */
package com.valvidex.labs.entities;

public class ShowLogin {
}
