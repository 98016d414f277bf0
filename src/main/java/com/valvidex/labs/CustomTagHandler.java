package com.valvidex.labs;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Renders the list tags Html.fromHtml leaves out of descriptions and changelogs: items of a
 * &lt;ul&gt; get a bullet, items of an &lt;ol&gt; their number, each on its own line.
 */
public class CustomTagHandler implements Html.TagHandler {
    /**
     * One entry per open list: -1 for an unordered list, otherwise the last number used.
     */
    private final Deque<Integer> mLists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul")) {
            // -1 marks an unordered list. An ordered list starts at 0, so its first item is
            // numbered 1.
            listTag(opening, -1, output);
        } else if (tag.equalsIgnoreCase("ol")) {
            listTag(opening, 0, output);
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                newLine(output);

                StringBuilder indent = new StringBuilder();
                // Starting at 1 leaves the outermost list unindented; each deeper open list adds
                // four spaces.
                for (int i = 1; i < mLists.size(); i++) {
                    indent.append("    ");
                }

                Integer number = mLists.peek();
                // An li outside any list, with an empty deque, still gets a bullet.
                if (number == null || number < 0) {
                    output.append(indent).append("\u2022 ");
                } else {
                    // The head is replaced by pop then push, so the next item of this list
                    // continues from here, e.g. 1, 2, 3.
                    mLists.pop();
                    mLists.push(number + 1);
                    output.append(indent).append(String.valueOf(number + 1)).append(". ");
                }
            }
        }
    }

    private void listTag(boolean opening, int start, Editable output) {
        if (opening) {
            mLists.push(start);
        } else if (!mLists.isEmpty()) {
            mLists.pop();
        }
        newLine(output);
    }

    private static void newLine(Editable output) {
        // A break is added only when the text doesn't already end in one, so nested tags don't
        // stack blank lines. Nothing is added to empty output.
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append("\n");
        }
    }
}
