package com.dorrobex.core.view.data;

import com.dorrobex.core.JsonMap;

/**
 * A result handed back to the page.
 */
public class ResultMap extends JsonMap {
}
