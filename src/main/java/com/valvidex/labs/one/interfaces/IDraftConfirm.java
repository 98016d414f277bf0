package com.valvidex.labs.one.interfaces;

import com.valvidex.labs.entities.Drafts;

/**
 * Implemented by the post and message editors, asked by Utils.getSavedDraft what to put in the
 * text field at the given position.
 */
public interface IDraftConfirm {
    /**
     * A saved draft differs from the preset text: the editor asks whether to restore it.
     */
    void confirmDraft(Drafts draft, String presetText, int position);

    /**
     * No saved draft worth restoring: the editor shows the preset text.
     */
    void updateEditText(String presetText, int position);
}
