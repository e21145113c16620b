// Stand-in for the Facebook SDK's sharer and its result (the post id the host's share result carried).
package com.facebook.share;

public interface Sharer {
    /**
     * This Result has no getPostId, unlike the SDK's Sharer.Result.
     */
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        @Override
        public String toString() {
            return "Result{postId=" + postId + "}";
        }
    }
}
