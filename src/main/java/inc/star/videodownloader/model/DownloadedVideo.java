/*
 * Plain holder for one saved video: a file path and a display title, each with a getter and
 * setter; both stay null until set.
 */
package inc.star.videodownloader.model;

public class DownloadedVideo {
    private String path;
    private String title;

    private Boolean enabled = false;
    private String[] options = null;
    private Boolean selected = enabled;

    private boolean checked = false;
    private Boolean visible = selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
