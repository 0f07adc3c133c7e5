/*
 * Data holder for a list entry: a name and a description, plus an optional image URL, link and
 * priority, which the two-argument constructor leaves null.
 */
package app.model2;

public class ListItem {
	private String link;
	private String imageUrl;
	private String name;
	private String description;
	/**
	 * Boxed, so a missing priority is null rather than 0.
	 */
	private Integer priority;

	public ListItem(String name, String description) {
		this(name, description, null, null, null);
	}

	public String getLink() {
		return link;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Integer getPriority() {
		return priority;
	}

	/**
	 * imageUrl comes before link in the argument order, unlike the field declarations.
	 */
	public ListItem(String name, String description, String imageUrl, String link, Integer priority) {
		this.name = name;
		this.description = description;
		this.imageUrl = imageUrl;
		this.link = link;
		this.priority = priority;
	}
}
