/*
 * Holds one game's data, fixed by the constructor and only read afterwards, so one instance can be
 * passed between Util, the adapters and the players.
 */
package com.ixnolix.tinygame3;

/**
 * One game of the catalogue: its name, the URL of its page, its type ("y" plays in PlayActi,
 * anything else in Play2Acti) and the drawable shown on its tile.
 */
public class PlayG {
    private String name;
    private String url;
    private String type;
    /**
     * A drawable resource id, as the tests pass R.drawable.game13, not an image itself.
     */
    private int img;

    public PlayG(String name, String url, String type, int img) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public int getImg() {
        return img;
    }
}
