/*
 * Entity with an id and a first-run flag. The flag is a Boolean rather than a boolean, so an unset
 * value stays null and is told apart from false.
 */
package ir.pelvazo.zekraneh.greenDao;

public class FirstRun {

    private Long id;
    private Boolean isFirstRun;

    public FirstRun() {
    }

    public FirstRun(Long id) {
        this.id = id;
    }

    public FirstRun(Long id, Boolean isFirstRun) {
        this.id = id;
        this.isFirstRun = isFirstRun;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsFirstRun() {
        return isFirstRun;
    }

    public void setIsFirstRun(Boolean isFirstRun) {
        this.isFirstRun = isFirstRun;
    }
}
