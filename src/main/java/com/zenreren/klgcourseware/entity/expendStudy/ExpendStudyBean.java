/*
 * Read-only description of one extended-study resource: name, intro, duration, author, play count,
 * publish and spider dates, web URL and notes. There are no setters, so the private fields can
 * only be filled by reflection-based field access.
 */
package com.zenreren.klgcourseware.entity.expendStudy;

public class ExpendStudyBean {

    private String ResName;
    private String ResIntro;
    private int ResDuration;
    private String Author;
    private int PlayTimes;
    private String PublishDate;
    private String SpiderDate;
    private String WebUrl;
    private String OtherNotes;

    public String getResName() {
        return ResName;
    }

    public String getResIntro() {
        // Null becomes an empty string and other values are trimmed, for example "  Intro "
        // returns "Intro".
        return ResIntro == null ? "" : ResIntro.trim();
    }

    public int getResDuration() {
        return ResDuration;
    }

    public String getAuthor() {
        return Author;
    }

    public int getPlayTimes() {
        return PlayTimes;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public String getSpiderDate() {
        return SpiderDate;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public String getOtherNotes() {
        return OtherNotes;
    }
}
