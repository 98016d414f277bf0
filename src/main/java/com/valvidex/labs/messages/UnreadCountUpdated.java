package com.valvidex.labs.messages;

/**
 * Event with no fields; posting it says the unread count changed.
 */
public class UnreadCountUpdated {
//empty constructor only function is to notifiy that unread count has been updated
}
