/*
 * A private message as a Parcelable: id, sender, title, date, content as text and as
 * TextDataStructure, recipients, a read status that can be set, an unread test, and signature and
 * smilie flags.
 */
package com.valvidex.labs.one.api.model.interfaces;

import android.os.Parcelable;

import com.valvidex.labs.one.parser.TextDataStructure;

public interface Message extends Parcelable {

    int getPmId();

    String getFromUserId();

    String getFromUserName();

    String getAvatarUrl();

    String getTitle();

    long getDate();

    CharSequence getMessageContent();

    String getSubMessage();

    TextDataStructure getTextDataStructure();

    String getToUserArray();

    int getMessageReadStatus();

    void setMessageReadStatus(int messageRead);

    boolean isMessageUnread();

    boolean isShowSignature();

    boolean isAllowSmilie();
}
