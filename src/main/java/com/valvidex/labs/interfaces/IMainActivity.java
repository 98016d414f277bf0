/*
 * Empty marker interface; it declares no methods.
 */
package com.valvidex.labs.interfaces;

public interface IMainActivity {
}
