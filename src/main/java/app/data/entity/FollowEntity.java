/*
 * Pairs an objectId with a followObjectId under a local recordId, either left empty or set in full
 * by the three-argument constructor.
 */
package app.data.entity;

public class FollowEntity {
    public Long recordId;
    public String objectId;
    public String followObjectId;

    public FollowEntity(){

    }

    public FollowEntity(Long recordId, String objectId, String followObjectId) {
        this.recordId = recordId;
        this.objectId = objectId;
        this.followObjectId = followObjectId;
    }

    /**
     * Prints recordId under the key id, followed by the two object ids in quotes.
     */
    @Override
    public String toString() {
        final StringBuilder sb =
                new StringBuilder("FollowTab{");
        sb.append("id=").append(recordId);
        sb.append(", objectId='").append(objectId).append(
                '\'');
        sb.append(", followObjectId='").append(followObjectId).append(
                '\'');
        sb.append('}');
        return sb.toString();
    }
}
