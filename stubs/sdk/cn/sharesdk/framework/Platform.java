/*
 * Stand-in for ShareSDK: a share target, and the content about to be shared to it.
 */
package cn.sharesdk.framework;

public abstract class Platform {

    public abstract String getName();

    public static class ShareParams {

        private String title;
        private String text;
        private String imagePath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
