/*
 * Class with only an empty constructor, so an instance holds nothing but its type.
 */
package com.valvidex.labs.entities;

public class HideLogin {

    public HideLogin() {

    }
}
