package com.valvidex.labs.one.parser;

/**
 * Parsed structure of a post or message body. Nothing reads its parts yet, so it has none.
 */
public class TextDataStructure {
}
