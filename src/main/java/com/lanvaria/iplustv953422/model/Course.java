package com.lanvaria.iplustv953422.model;

/**
 * A course video filled by hand from a YouTube playlist item. videoUrl holds the video id.
 */
public class Course {

    private String videoUrl;
    private String title;
    private String image;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
