// Stand-in for TakePhoto's (com.jph.takephoto) TImage: one photo taken or picked, as file paths.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** No compression is configured here, so this is the path of the photo as taken. */
    public String getCompressPath() {
        return compressPath;
    }
}
