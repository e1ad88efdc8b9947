package com.lanvaria.iplustv953422.model;

/**
 * A video, playlist or speaker row filled by hand from YouTube or backend JSON. videoUrl holds
 * the YouTube video id, not a full URL.
 */
public class YoutubeModel {

    private String id;
    private String videoUrl;
    private String title;
    private String image;
    private String speakerName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }
}
