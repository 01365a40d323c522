/*
 * Plain holder of a share's link, image, title and text.
 */
package com.gz.teacher.app.model;

public class ShareBean {
    public String url, img, title, content;
}
