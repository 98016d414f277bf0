/*
 * Holds a status string and a message string, both public and null until set.
 */
package com.valvidex.labs.entities;

public class AuthRegister {
    public String status;
    public String message;
}
