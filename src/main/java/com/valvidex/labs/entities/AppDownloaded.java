package com.valvidex.labs.entities;

/**
 * App list entry marked as downloaded
 */
public class AppDownloaded extends AppList {
    boolean downloaded = true;
}
