/*
 * Plain record of an int id and four strings: title, thumb, subtitle and created_at.
 * InformationResponse.Information extends it, so any field added here also shows up there.
 */
package com.ixririo.adspace.model.response;

public class Info {

    /**
     * Reads 0 until set.
     */
    int id;
    String title;
    String thumb;
    String subtitle;
    /**
     * Kept as a raw string; nothing here parses or checks its format.
     */
    String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    @Override
    public String toString() {
        // Strings print in quotes and the id bare, e.g. Info{id=0, title='null', thumb='null',
        // subtitle='null', created_at='null'} for a fresh object.
        return "Info{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", created_at='" + created_at + '\'' +
                '}';
    }
}
