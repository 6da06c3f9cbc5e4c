package models;

/**
 * A category of the live, movie, series or playlist side lists: its id, sent as the category of
 * the next page request, and the name shown. The screens put three fixed entries "01" to "03"
 * (the sort modes) before the loaded categories, and check the name against the restricted names
 * before opening a category.
 */
public class Category {

    /**
     * "01" to "03" are taken by the sort-mode entries placed before the loaded ones.
     */
    public String id;
    public String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
