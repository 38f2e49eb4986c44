package obrenor;

/** The resource-list request of the content server and what a category page load gives. */
public final class ResourceListApi {
    private ResourceListApi() {
    }

    /** A category page: its paging, its heading fields and the parsed items (data). */
    public static final class IntParam {
        private int code;
        private int pageSize;
        private int totalCount;
        private String classifyName;
        private String banner;
        private String author;
        private String parentName;
        private Object data;
        private boolean cacheValid;

        public int getCode() { return code; }
        public void setCode(int code) { this.code = code; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getTotalCount() { return totalCount; }
        public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
        public String getClassifyName() { return classifyName; }
        public void setClassifyName(String classifyName) { this.classifyName = classifyName; }
        public String getBanner() { return banner; }
        public void setBanner(String banner) { this.banner = banner; }
        public String getAuthor() { return author; }
        public void setAuthor(String author) { this.author = author; }
        public String getParentName() { return parentName; }
        public void setParentName(String parentName) { this.parentName = parentName; }
        public Object getData() { return data; }
        public void setData(Object data) { this.data = data; }
        public boolean isCacheValid() { return cacheValid; }
        public void setCacheValid(boolean cacheValid) { this.cacheValid = cacheValid; }
    }
}
