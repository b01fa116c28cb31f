package com.zenreren.aikfc.base.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;

/**
 * Handles one custom HTML tag (e.g. myfont) with the attributes color and size (px): the text
 * inside gets that colour and size.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final String tagName;
    private int start;
    private String color;
    private String size;

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tag.equalsIgnoreCase(tagName)) return;
        if (opening) {
            start = output.length();
            color = attribute(xmlReader, "color");
            size = attribute(xmlReader, "size");
            return;
        }
        int end = output.length();
        try {
            if (color != null) {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (size != null) {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size.trim())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (IllegalArgumentException ignored) {
            // an unreadable colour or size leaves the text as it is
        }
    }

    /**
     * Html gives a TagHandler no attributes; they are read from the parser's current element.
     */
    private static String attribute(XMLReader xmlReader, String name) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            org.xml.sax.Attributes atts = (org.xml.sax.Attributes) attsField.get(element);
            return atts.getValue(name);
        } catch (Exception e) {
            return null;
        }
    }
}
