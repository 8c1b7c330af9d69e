/*
 * Holds the settings for one PDF and lets a UI read and change them through plain getters and
 * setters, with no checks. For example, a password can be set while isProtected is false. The two
 * mapping methods turn a compression level into a radio button id from the generated R resources,
 * and back again. Each of the four levels maps to its own button and back. Any unknown id
 * collapses to no compression.
 */
package com.zalvedex.imagetopdf.model;

import com.zalvedex.imagetopdf.R;

/**
 * Options for one generated PDF: name, password protection, compression level and greyscale.
 */
public class PDFItem {
    String PDFName;
    boolean isProtected;
    String password;
    COMPRESSIONLEVEL compressionLevel;
    /**
     * No constructor sets this, so it stays false until setGreyScale is called.
     */
    boolean isGreyScale;


    public boolean isGreyScale() {
        return isGreyScale;
    }

    public void setGreyScale(boolean greyScale) {
        isGreyScale = greyScale;
    }

    /**
     * Both mapping methods match these constants one by one. A new constant needs a case in each
     * of them, or it falls to the no-compression button.
     */
    public enum COMPRESSIONLEVEL {
        NOCOMPRSSION, LOW_COMPRESSION,
        MEDIUM_COMPRESSION, HIGH_COMPRESSION;

    }


    /**
     * Leaves compressionLevel null. Passing getCompressionLevel() from such an item to
     * getCompressionIdFromLevel throws until setCompressionLevel has been called.
     */
    public PDFItem(boolean isProtected, String password) {
        this.isProtected = isProtected;
        this.password = password;
    }

    /**
     * The two shorter constructors leave PDFName null. The first also leaves compressionLevel
     * null.
     */
    public PDFItem(boolean isProtected, String password, COMPRESSIONLEVEL compressionLevel) {
        this.isProtected = isProtected;
        this.password = password;
        this.compressionLevel = compressionLevel;
    }

    public PDFItem(String PDFName, boolean isProtected, String password, COMPRESSIONLEVEL compressionLevel) {
        this.PDFName = PDFName;
        this.isProtected = isProtected;
        this.password = password;
        this.compressionLevel = compressionLevel;
    }

    public String getPDFName() {
        return PDFName;
    }

    public void setPDFName(String PDFName) {
        this.PDFName = PDFName;
    }

    public boolean isProtected() {
        return isProtected;
    }

    public void setProtected(boolean aProtected) {
        isProtected = aProtected;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public COMPRESSIONLEVEL getCompressionLevel() {
        return compressionLevel;
    }

    public void setCompressionLevel(COMPRESSIONLEVEL compressionLevel) {
        this.compressionLevel = compressionLevel;
    }

    /**
     * Maps a radio button id to a level. Any unknown id falls back to no compression.
     */
    public COMPRESSIONLEVEL getCompressionLevelFromId(int id) {
        COMPRESSIONLEVEL level;
        // An id that is not one of the four buttons, such as 0, reaches the default. Mapping the
        // result back then gives radioNoCompression rather than the id that was passed in.
        switch (id) {
            case R.id.radioNoCompression:
                level = COMPRESSIONLEVEL.NOCOMPRSSION;
                break;
            case R.id.radioLowCompression:
                level = COMPRESSIONLEVEL.LOW_COMPRESSION;
                break;
            case R.id.radioMediumCompression:
                level = COMPRESSIONLEVEL.MEDIUM_COMPRESSION;
                break;
            case R.id.radioHighCompression:
                level = COMPRESSIONLEVEL.HIGH_COMPRESSION;
                break;
            default:
                level = COMPRESSIONLEVEL.NOCOMPRSSION;
                break;
        }
        return level;

    }
    /**
     * Inverse of getCompressionLevelFromId. A null level throws NullPointerException at the
     * switch.
     */
    public int getCompressionIdFromLevel(COMPRESSIONLEVEL level) {
        // Preset so that a level matched by no case still yields the no-compression button.
        int id = R.id.radioNoCompression;
        switch (level) {
            case NOCOMPRSSION:
                id = R.id.radioNoCompression;
                break;
            case LOW_COMPRESSION:
                id = R.id.radioLowCompression;
                break;
            case MEDIUM_COMPRESSION:
                id = R.id.radioMediumCompression;
                break;
            case HIGH_COMPRESSION:
                id = R.id.radioHighCompression;
                break;
        }
        // Each of the four levels reaches its own case, so the preset value is only a fallback.
        return id;

    }

}
