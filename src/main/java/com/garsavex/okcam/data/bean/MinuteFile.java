package com.garsavex.okcam.data.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The camera files recorded in one minute (a title row when isTitle). Two groups are equal when
 * they hold the same file names; the hash ignores the selection flags, since it keys downloads.
 */
public class MinuteFile {
    public List<FileDomain> fileDomains = new ArrayList<>();
    public String time;
    public String minuteTime;
    public String hourTime;
    public String parentTime;
    public boolean isTitle;
    public boolean isChecked;
    public boolean isTitleSelected;

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (FileDomain f : fileDomains) names.add(f.getName());
        return names;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MinuteFile)) return false;
        MinuteFile other = (MinuteFile) o;
        return isTitle == other.isTitle && Objects.equals(time, other.time) && names().equals(other.names());
    }

    @Override
    public int hashCode() {
        return Objects.hash(isTitle, time, names());
    }
}
