/*
 * Empty class with no fields or methods, so only its type is meaningful.
 */
package com.valvidex.labs.entities;

public class DismissReleaseChanDialog {
}
