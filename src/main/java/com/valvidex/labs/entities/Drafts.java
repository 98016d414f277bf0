package com.valvidex.labs.entities;

/**
 * A saved, unsent post or private message, kept by one.util.Utils in the "drafts" preference as
 * JSON, keyed by the lowercased thread slug or recipient. Position 0 is the newest draft of its
 * type; older ones are pushed back and dropped past the type's limit.
 */
public class Drafts {

    /**
     * May be null; isBlank counts null as blank.
     */
    String text;
    int type;
    String title;
    String recipient;
    /**
     * Not set by the constructor, so a new draft starts at 0, the newest place, until setPosition
     * moves it.
     */
    int position;

    /**
     * Leaves position at 0.
     */
    public Drafts(String text, int type, String title, String recipient) {
        this.text = text;
        this.type = type;
        this.title = title;
        this.recipient = recipient;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A draft holding only whitespace counts as blank.
     */
    public boolean isBlank() {
        return text == null || text.trim().isEmpty();
    }
}
