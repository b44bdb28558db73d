package com.garrolor.safe.view.banner.internal;

import java.util.List;

/**
 * Banner content: one ItemData per page, in display order. Read from JSON ({"items": [...]})
 * or filled in code.
 */
public class LoopData {
    public List<ItemData> items;

    public class ItemData {
        public String id;
        public String imgUrl;
        public String link;
        public String descText;
        public String type;

        public ItemData(String id, String imgUrl, String link, String descText, String type) {
            this.id = id;
            this.imgUrl = imgUrl;
            this.link = link;
            this.descText = descText;
            this.type = type;
        }
    }
}
