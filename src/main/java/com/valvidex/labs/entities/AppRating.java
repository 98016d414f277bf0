/*
 * Holds an array of ratings plus one separate Rating kept as user_rating.
 */
package com.valvidex.labs.entities;

public class AppRating {
    public Rating[] ratings;
    public Rating user_rating;
}
