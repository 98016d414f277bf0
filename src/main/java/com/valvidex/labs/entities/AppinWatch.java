/*
 * AppList subtype whose package-private inWatch flag starts as true for every instance.
 */
package com.valvidex.labs.entities;

public class AppinWatch extends AppList {
    boolean inWatch = true;
}
