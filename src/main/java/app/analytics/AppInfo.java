/*
 * Holds descriptive metadata for an app: name, path, id, type, tags, title, summary, author,
 * category, source and label. Instances come from Builder.build, which hands the builder to the
 * private constructor, or from fromIndex, which delegates to AppInfoFactory.
 */
package app.analytics;

import b3.AppInfoFactory;

public class AppInfo{

    /**
     * Delegates entirely to AppInfoFactory.create with the given index and returns its result
     * unchanged.
     */
    public static AppInfo fromIndex(int index) {
        return AppInfoFactory.create(index);
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }

    public String getSummary() {
        return summary;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String[] getTags() {
        return tags;
    }

    public String getType() {
        return type;
    }

    /**
     * Copies each builder field across, so later changes to the builder do not alter this
     * instance; tags is copied as an array reference, so changing the array's elements still shows
     * through.
     */
    private AppInfo(Builder builder) {
        this.name = builder.name;
        this.path = builder.path;
        this.id = builder.id;
        this.tags = builder.tags;
        this.type = builder.type;
        this.title = builder.title;
        this.summary = builder.summary;
        this.author = builder.author;
        this.category = builder.category;
        this.source = builder.source;
        this.label = builder.label;
    }

    /**
     * All fields are public and non-final, so they can be reassigned after build, and each getter
     * returns whatever value is current.
     */
    public String name;
    public String path;
    public String id;
    public String type;
    public String[] tags;
    public String title;
    public String summary;
    public String author;
    public String category;
    public String source;
    public String label;

    /**
     * Has setters for every field except author and label; those reach build only by assigning the
     * public builder fields directly, otherwise they stay null.
     */
    public static class Builder {
        public String name;
        public String path;
        public String id;
        public String type;
        public String[] tags;
        public String title;
        public String summary;
        public String author;
        public String category;
        public String source;
        public String label;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTags(String[] tags) {
            this.tags = tags;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public AppInfo build() {
            return new AppInfo(this);
        }
    }
}
