/*
 * A city list entry: either a named city filed under the first letter of its pinyin, or a section
 * header that carries only its letter.
 */
package com.ixririo.adspace.model;

public class City {

    String name;
    String pinyin;
    String sortLetter;
    boolean section;

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
        String letter = pinyin == null || pinyin.length() == 0 ? "#" : pinyin.substring(0, 1).toUpperCase();
        // An uppercase A–Z first character is kept, and anything else becomes "#": "beijing" gives
        // "B", while null, "" or "3d" give "#".
        this.sortLetter = letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * For a header the name and the sort letter are the same, and pinyin stays null.
     */
    public City(String sortLetter, boolean section) {
        this.name = sortLetter;
        this.sortLetter = sortLetter;
        this.section = section;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public boolean isSection() {
        return section;
    }

    @Override
    public String toString() {
        return "City{" +
                "name='" + name + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", sortLetter='" + sortLetter + '\'' +
                ", section=" + section +
                '}';
    }
}
