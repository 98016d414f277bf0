/*
 * Carries a success string and, in rating_stats, an average rating and a rating count.
 */
package com.valvidex.labs.entities;

public class ReviewResponse {
    public String success;
    public class RatingStatsSubClass {
        public float avg_rating;
        public int total_ratings;
    }
    public RatingStatsSubClass rating_stats;
}
