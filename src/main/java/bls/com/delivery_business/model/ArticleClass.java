package bls.com.delivery_business.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One goods class of the seller. The static cache holds the classes last read from the server,
 * for the screens that list goods by class.
 */
public class ArticleClass {
    private static final List<ArticleClass> cache = new ArrayList<>();

    @SerializedName("id")
    private int classId;
    @SerializedName("name")
    private String className;

    public ArticleClass(String className) {
        this.className = className;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Replaces the cached classes with the given ones; null leaves the cache empty.
     */
    public static void add2Cache(List<ArticleClass> classes) {
        cache.clear();
        if (classes != null) {
            cache.addAll(classes);
        }
    }

    public static List<ArticleClass> getCache() {
        return cache;
    }
}
