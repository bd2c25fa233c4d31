package com.dorrobex.core.handler;

import com.dorrobex.core.JsonMap;

/**
 * Handles one kind of page tag, named by getName.
 */
public abstract class TagHandler {

    public abstract Object createStyle(String scopeId, JsonMap val);

    public abstract void handle(Object style, JsonMap json);

    public abstract String getName();
}
