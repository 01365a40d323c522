package com.gz.teacher.app.units.home.model;

/**
 * An advert banner: its image, the command a tap runs, and whether it shows on the home pages.
 */
public class Banner {
    public String img, cmd;
    public int show_home;

    public boolean canShowHome() {
        return show_home == 1;
    }
}
