/*
 * Empty class with no fields or methods, so an instance is nothing but its type.
 */
package com.valvidex.labs.entities;

public class NotificationSettingToggled {
}
