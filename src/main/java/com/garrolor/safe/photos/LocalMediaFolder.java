/*
 * Holds one picture folder as LocalMediaLoader builds it: its name, its absolute path, the path of
 * the first picture added to it, and a picture list that the loader appends to through getImages.
 */
package com.garrolor.safe.photos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One folder of device pictures: its name and path, and its pictures newest first.
 */
public class LocalMediaFolder implements Serializable {
    private String name;
    private String path;
    private String firstImagePath;
    /**
     * Starts empty, not null, so getImageNum and the loader's appends work on a new folder.
     * setImages swaps in another list, and getImageNum then counts that list.
     */
    private List<LocalMedia> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getImageNum() {
        return images.size();
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    public void setImages(List<LocalMedia> images) {
        this.images = images;
    }
}
