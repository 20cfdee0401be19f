/*
 * Shared static list of handlers the skin inflater runs on views carrying a style attribute.
 */
package app.skin;

import java.util.ArrayList;
import java.util.List;

import view.inflate.AttributeHandler;

public class AttrHandlerRegistry {
    public static List<AttributeHandler> handlers = new ArrayList<>();
}
