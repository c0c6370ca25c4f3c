/*
 * Holds one row that links a dynamic id, an identity id, a like id, a collection id, comment text
 * and a comment id under a local recordId. It has no behaviour beyond its constructors and
 * toString.
 */
package app.data.entity;

public class LikeEntity {
    public Long recordId;
    public String dynamicObjId;
    public String identityObjId;
    public String likeObjId;
    public String collectionObjId;
    public String commentContent;
    public String commentObjId;

    public LikeEntity(){

    }

    /**
     * Sets all seven fields as given; the no-argument constructor instead leaves every field null.
     */
    public LikeEntity(Long recordId, String dynamicObjId, String identityObjId, String likeObjId, String collectionObjId, String commentContent, String commentObjId) {
        this.recordId = recordId;
        this.dynamicObjId = dynamicObjId;
        this.identityObjId = identityObjId;
        this.likeObjId = likeObjId;
        this.collectionObjId = collectionObjId;
        this.commentContent = commentContent;
        this.commentObjId = commentObjId;
    }

    /**
     * Prints recordId under the key id, then the six string fields in quotes, in declaration
     * order.
     */
    @Override
    public String toString() {
        final StringBuilder sb =
                new StringBuilder("LikeTab{");
        sb.append("id=").append(recordId);
        sb.append(", dynamicObjId='").append(dynamicObjId).append(
                '\'');
        sb.append(", identityObjId='").append(identityObjId).append(
                '\'');
        sb.append(", likeObjId='").append(likeObjId).append(
                '\'');
        sb.append(", collectionObjId='").append(collectionObjId).append(
                '\'');
        sb.append(", commentContent='").append(commentContent).append(
                '\'');
        sb.append(", commentObjId='").append(commentObjId).append(
                '\'');
        sb.append('}');
        return sb.toString();
    }
}
